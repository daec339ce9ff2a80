/*
 * Turns an incoming share intent into message parts and carries them between components as a
 * Parcelable. fromIntent accepts only single-item sends of plain text or images. writeToParcel and
 * the Parcel constructor must read and write the same list.
 */
package cool.peach.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Patterns;

import cool.peach.model.MessagePart;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

public class ShareData implements Parcelable {
  public final List<MessagePart> items;

  private ShareData(List<MessagePart> items) {
    this.items = items;
  }

  public static ShareData fromIntent(Intent intent) {
    if (intent == null) return null;

    final String action = intent.getAction();
    // Only ACTION_SEND is handled. Any other action, a missing type, or a missing extra yields
    // null rather than empty data.
    if (!Intent.ACTION_SEND.equals(action)) return null;

    final String type = intent.getType();
    if (type == null) return null;

    if ("text/plain".equals(type)) {
      final CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
      if (text == null) return null;

      final String textStr = text.toString();

      Matcher m = Patterns.WEB_URL.matcher(textStr);

      // Text containing a web address becomes a link to the first match, titled by the share
      // subject, and the surrounding words are dropped. Text without an address becomes a plain
      // text part.
      if (m.find()) {
        MessagePart.Link part = new MessagePart.Link(m.group());
        part.title = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        return new ShareData(Collections.singletonList(part));
      } else {
        return new ShareData(Collections.singletonList(
            new MessagePart.Text(textStr)
        ));
      }

    } else if (type.startsWith("image/")) {
      final Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
      if (imageUri == null) return null;

      // Types ending in /gif become GIF parts. Every other image type becomes an image part.
      if (type.endsWith("/gif")) {
        final MessagePart.Gif part =
            new MessagePart.Gif(imageUri.toString(), Integer.MIN_VALUE, Integer.MIN_VALUE);

        return new ShareData(Collections.singletonList(part));
      }

      final MessagePart.Image part =
          new MessagePart.Image(imageUri.toString(), Integer.MIN_VALUE, Integer.MIN_VALUE,
              -1L);

      return new ShareData(Collections.singletonList(part));
    }

    return null;
  }

  @Override public int describeContents() { return 0; }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(items);
  }

  protected ShareData(Parcel in) {
    // Reads back the list written by writeToParcel, recreating each part through
    // MessagePart.CREATOR.
    items = in.createTypedArrayList(MessagePart.CREATOR);
  }

  public static final Parcelable.Creator<ShareData> CREATOR = new Creator<ShareData>() {
    @Override public ShareData createFromParcel(Parcel source) { return new ShareData(source); }
    @Override public ShareData[] newArray(int size) { return new ShareData[size]; }
  };
}
