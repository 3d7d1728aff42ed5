/*
 * Wraps the four-constant cEvent enum; the outer class holds no state or behaviour of its own.
 */
package com.ql.jhzzbdj.data;

public class EvbData {
    public enum cEvent {
        SWITH_TO_ZZSH,
        SWITH_TO_HLZBT,
        REFRESH_FRAGMENT_2,
        REFRESH_FRAGMENT_3
    }
}
