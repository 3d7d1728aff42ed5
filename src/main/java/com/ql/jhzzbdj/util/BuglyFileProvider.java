/*
 * Declares a FileProvider subclass that adds no behaviour of its own.
 */
package com.ql.jhzzbdj.util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
