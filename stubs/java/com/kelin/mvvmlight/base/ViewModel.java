// Stand-in for kelin mvvmlight (com.kelin.mvvmlight.base.ViewModel): the marker type of a view's
// model object.
package com.kelin.mvvmlight.base;

public interface ViewModel {
}
