/*
 * Builds a one-part text message about the battery. createMessagePart2 reads the last battery
 * broadcast, turns its level into a percent, and picks the charging or the plain wording. Any
 * missing reading throws a ResourceException with the battery error text.
 */
package cool.peach.magic.words;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import cool.peach.R;
import cool.peach.magic.MessageMagicWord;
import cool.peach.model.MessagePart;
import cool.peach.util.error.ResourceException;

/**
 * Shows how full the battery is, and whether it is charging.
 */
public class BatteryMagic extends MessageMagicWord {

    private final Context context;

    public BatteryMagic(Context context) {
        super("battery");
        this.context = context.getApplicationContext();
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_battery_desc);
    }

    /**
     * Reads the sticky battery broadcast; no receiver is kept. The level is scaled to a percent,
     * e.g. level 45 of scale 50 gives 90.
     */
    @Override
    public MessagePart createMessagePart2() {
        Intent battery = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            throw new ResourceException(context, R.string.magic_battery_error);
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level keeps its default of -1, and a scale of zero would make the percent
        // divide by zero; both are reported as errors.
        if (level < 0 || scale <= 0) {
            throw new ResourceException(context, R.string.magic_battery_error);
        }
        // Float division keeps the fraction before rounding: level 2 of scale 3 gives 66.7, shown
        // as 67.
        int percent = Math.round(level * 100f / scale);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full status counts as charging, so it gets the plug wording.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;

        String str = charging
                ? context.getString(R.string.magic_battery_charging, "\uD83D\uDD0C", percent)
                : context.getString(R.string.magic_battery_text, "\uD83D\uDD0B", percent);
        return new MessagePart.Text(str);
    }
}
