/*
 * A horizontal row of two HomeTab icons, home and chat, that switches a ViewPager on tap and
 * cross-fades the icons as the pager scrolls. The tabs are bound and given their gray and red
 * drawables once inflation finishes. setOnTabSelectedListener stores the pager that the click
 * handlers drive. PageChangeListener, once registered on a pager, feeds each scroll offset into
 * the two tabs' setLevel.
 */
package cool.peach.feat.hometabs.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cool.peach.R;

public class HomeTabsPill extends LinearLayout {
  @Bind(R.id.home) public HomeTab home;
  @Bind(R.id.chat) public HomeTab chat;

  private ViewPager pager;

  public HomeTabsPill(Context context) {
    super(context);
  }

  public HomeTabsPill(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HomeTabsPill(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    // This forces a horizontal row, overriding any orientation that came from the layout
    // attributes.
    setOrientation(HORIZONTAL);
    super.onFinishInflate();
    ButterKnife.bind(this);
    // The deselected drawable goes to the gray layer and the plain one goes to the red layer.
    chat.setIconResources(R.drawable.ic_chat_deselected, R.drawable.ic_chat);
    home.setIconResources(R.drawable.ic_home_deselected, R.drawable.ic_home);
  }

  public void setOnTabSelectedListener(ViewPager pager) {
    this.pager = pager;
  }

  @OnClick(R.id.chat)
  public void clickChat() {
    // Without a stored pager the click does nothing; chat moves the pager to page 1 and home moves
    // it to page 2.
    if (pager != null) pager.setCurrentItem(1);
  }

  @OnClick(R.id.home)
  public void clickHome() {
    if (pager != null) pager.setCurrentItem(2);
  }

  public static class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final HomeTabsPill pill;

    public PageChangeListener(HomeTabsPill pill) {
      this.pill = pill;
    }

    @Override public void onPageScrolled(int pos, float posOffset, int posOffsetInt) {
      float homeLevel, chatLevel;

      // The two levels always sum to 1. At pos 1 (chat) an offset of 0.25 gives home 0.25 and chat
      // 0.75; at any other pos the values swap.
      if (pos == 1) {
        homeLevel = posOffset;
        chatLevel = 1 - posOffset;
      } else {
        homeLevel = 1 - posOffset;
        chatLevel = posOffset;
      }

      pill.home.setLevel(homeLevel);
      pill.chat.setLevel(chatLevel);
    }

    @Override public void onPageSelected(int pos) {
    }

    @Override public void onPageScrollStateChanged(int state) {
    }
  }
}
