/*
 * An empty package-private class with no fields or methods.
 */
package com.alrozo.beebell.adapters;

class HourHolderStub {
}
