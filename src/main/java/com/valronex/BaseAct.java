package com.valronex;

/**
 * Base screen of the com.valronex modules. It is the same role as the zenroro BaseAct (toolbar via
 * initToolbar, loading dialog and RxJava lifecycle binding), so it only extends it.
 */
public class BaseAct extends com.zenroro.activity.base.BaseAct {
}
