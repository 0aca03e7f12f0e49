package com.dalvatra.boom;

/**
 * The variable ids of the layouts that use BR2. Names shared with BR keep BR's values, inherited
 * from it; the others continue after BR's last id. Each value must equal its key in
 * DataBinderMapperImpl.InnerBrLookup; all, like _all, stands for every property at once.
 */
public class BR2 extends BR {
  public static final int all = 0;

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
