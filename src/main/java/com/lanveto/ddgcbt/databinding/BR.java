/*
 * Integer ids for data-binding variables, one per name, so a binding variable can be named by
 * number. The same numbers map back to their names in InnerBrLookup of DataBinderMapperImpl, with
 * _all as 0.
 */
package com.lanveto.ddgcbt.databinding;

public class BR {
  public static final int _all = 0;

  public static final int boomSkinConfig = 16;

  public static final int click = 8;

  public static final int clickListener = 14;

  public static final int companion = 5;

  public static final int data = 4;

  public static final int feedData = 2;

  public static final int feedType = 11;

  public static final int innerLayout = 1;

  public static final int item = 3;

  public static final int option = 15;

  public static final int replyData = 6;

  public static final int selected = 13;

  public static final int showDivider = 10;

  public static final int showOption = 9;

  public static final int title = 7;

  public static final int viewModel = 12;
}
