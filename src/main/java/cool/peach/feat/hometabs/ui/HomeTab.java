/*
 * A frame holding two stacked icons, gray and red, that cross-fade by a single level value. The
 * icon views are bound only when inflation finishes, so setIconResources and setLevel must not be
 * called before onFinishInflate.
 */
package cool.peach.feat.hometabs.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;

public class HomeTab extends FrameLayout {
  @Bind(R.id.icon_gray) ImageView gray;
  @Bind(R.id.icon_red) ImageView red;

  public HomeTab(Context context) {
    super(context);
  }

  public HomeTab(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HomeTab(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void setIconResources(int grayResId, int redResId) {
    gray.setImageResource(grayResId);
    red.setImageResource(redResId);
  }

  /**
   * @param level Between 0-1, interpolation slide over from gray to red.
   */
  public void setLevel(float level) {
    // The two alphas always sum to 1, so a level of 0.3 gives gray 0.7 and red 0.3.
    gray.setAlpha(1 - level);
    red.setAlpha(level);

    // A level of exactly 1 or 0 hides the icon that is fully transparent; any value in between
    // makes both icons visible.
    if (level == 1) {
      gray.setVisibility(GONE);
    } else if (level == 0) {
      red.setVisibility(GONE);
    } else {
      gray.setVisibility(VISIBLE);
      red.setVisibility(VISIBLE);
    }
  }
}
