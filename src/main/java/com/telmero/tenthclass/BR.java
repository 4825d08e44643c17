package com.telmero.tenthclass;

/** Ids of the bindable variables of the hand-written bindings; _all is 0, the rest by name. */
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int onViewClick = 2;
    public static final int viewModel = 3;
}
