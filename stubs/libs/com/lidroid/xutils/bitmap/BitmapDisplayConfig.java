/* Stand-in for xUtils' bitmap module (com.lidroid.xutils), which no registry serves:
 * the display settings of one load, handed to the load callback; the app reads none of them. */
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
