package com.alrozo.beebell.Utilities;

/**
 * Media types
 */
public enum MediaKind {
    /**
     * The only kind, so every MediaKind value is Audio.
     */
    Audio
}
