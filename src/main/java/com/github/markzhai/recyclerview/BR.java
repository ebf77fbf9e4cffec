/*
 * Maps seventeen names to fixed int constants numbered 0 to 16 in alphabetical order, with _all at
 * 0. The values match com.kelin.mvvmlight.BR entry for entry, so the same name yields the same
 * number from either class.
 */
package com.github.markzhai.recyclerview;

public class BR {
  public static final int _all = 0;
  public static final int adapter = 1;
  public static final int adaptertype = 2;
  public static final int card = 3;
  public static final int item = 4;
  public static final int layoutManager = 5;
  public static final int patrolproblem = 6;
  public static final int presenter = 7;
  public static final int problem = 8;
  public static final int result = 9;
  public static final int resultfiles = 10;
  public static final int selectadapter = 11;
  public static final int timeUtil = 12;
  public static final int todo = 13;
  public static final int todoViewModel = 14;
  public static final int tousuproblem = 15;
  public static final int viewModel = 16;
}
