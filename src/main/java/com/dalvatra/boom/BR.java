package com.dalvatra.boom;

/**
 * Each value must equal its key in DataBinderMapperImpl.InnerBrLookup; 0 (_all) stands for every
 * property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int innerLayout = 1;

  public static final int feedData = 2;

  public static final int item = 3;

  public static final int data = 4;

  public static final int companion = 5;

  public static final int replyData = 6;

  public static final int title = 7;

  public static final int click = 8;

  public static final int showOption = 9;

  public static final int showDivider = 10;

  public static final int feedType = 11;

  public static final int viewModel = 12;

  public static final int selected = 13;

  public static final int clickListener = 14;

  public static final int option = 15;

  public static final int boomSkinConfig = 16;

  public static final int checked = 17;

  public static final int helper = 18;

  public static final int listener = 19;

  public static final int showBack = 20;

  public static final int showSubtitle = 21;

  public static final int skinConfig = 22;

  public static final int subtitle = 23;

  public static final int typeId = 24;

  public static final int feedbackDetail = 25;

  public static final int history = 26;

  public static final int feedbackReply = 27;

  public static final int maxSelectable = 28;

  public static final int selectedCount = 29;
}
