/*
 * Mutable holder of three ints whose toString joins them with slashes: (1, 2, 3) prints "1/2/3".
 */
package com.alrozo.beebell.Utilities;

public class IntTriple {
    /**
     * The fields are package-private, so code in this package may write them directly.
     */
    int first;
    int second;
    int third;
    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
    public int getFirst() { return first; }
    public void setFirst(int first) { this.first = first; }
    public int getSecond() { return second; }
    public void setThird(int third) { this.third = third; }
    public int getThird() { return third; }
    @Override
    public String toString()
    {
        return getFirst() + "/" + getSecond()+ "/" + getThird();
    }
}
