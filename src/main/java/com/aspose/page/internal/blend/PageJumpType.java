package com.aspose.page.internal.blend;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Integer constants for what a link does when clicked. The class only groups the values and is
 * never instantiated.
 */
public final class PageJumpType extends EnumBase {
  /**
   * Не осуществлять переход при нажатии на ссылку
   */
  public static final int NO_JUMP = 0;
  
  /**
   * Переходить на следующую страницу при нажитии на ссылку
   */
  public static final int NEXT_PAGE = 1;
  
  /**
   * Переходить на предыдущую страницу при нажатии на ссылку
   */
  public static final int PREVIOUS_PAGE = 2;
  
  /**
   * Переходить на первую страницу при нажатии на ссылку
   */
  public static final int FIRST_PAGE = 3;
  
  /**
   * Переходить на последнюю страницу при нажатии на ссылку
   */
  public static final int LAST_PAGE = 4;
  
  /**
   * Переходить на последнюю просмотренную страницу при нажатии на ссылку
   */
  public static final int LAST_SLIDE_VIEWED = 5;
  
  /**
   * Завершить просмотр при нажатии на ссылку
   */
  public static final int END_SHOW = 6;
  
  /**
   * Переходить на страницу, указанную в ссылке
   */
  public static final int PAGE_NUM = 7;
  
  static {
    // Each name is tied to one constant's value. When adding or renumbering a constant, add or
    // update its entry here.
    EnumBase.register(new EnumBase.EnumRegistration(PageJumpType.class, Integer.class) {
      {
        addConstant("NoJump", (long) NO_JUMP);
        addConstant("NextPage", (long) NEXT_PAGE);
        addConstant("PreviousPage", (long) PREVIOUS_PAGE);
        addConstant("FirstPage", (long) FIRST_PAGE);
        addConstant("LastPage", (long) LAST_PAGE);
        addConstant("LastSlideViewed", (long) LAST_SLIDE_VIEWED);
        addConstant("EndShow", (long) END_SHOW);
        addConstant("PageNum", (long) PAGE_NUM);
        
      }
    });
  }
  
  /**
   * Private because only the static constants are meant to be used.
   */
  private PageJumpType() { }
}
