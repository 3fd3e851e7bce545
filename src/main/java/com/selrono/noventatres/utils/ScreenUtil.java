/*
 * Offers com.obnolia.ja26tl.utils.ScreenUtil under this package, adding nothing to it.
 */
package com.selrono.noventatres.utils;

public class ScreenUtil extends com.obnolia.ja26tl.utils.ScreenUtil {
}
