/*
 * Shows a location part in a stream row: the constructor binds views through ButterKnife and keeps
 * the given Glide RequestManager, and bind writes the address as the name, the categories one per
 * line below it, and loads the title as an image into the icon when present.
 */
package cool.peach.ui.stream;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import cool.peach.R;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;

public class LocationHolder extends PartViewHolder<MessagePart.LocationPart> {
    @Bind(R.id.title) TextView name;
    @Bind(R.id.address) TextView address;
    @Bind(R.id.icon) ImageView icon;
    @BindDimen(R.dimen.location_icon_size) int iconDimen;

    final RequestManager glide;

    public LocationHolder(RequestManager glide, View itemView) {
        super(itemView);
        this.glide = glide;
        ButterKnife.bind(this, itemView);
    }

    @Override public void bind(Post post, MessagePart.LocationPart part) {
        name.setText(part.address);

        final String[] categories = part.categories;
        final int l = categories.length;
        // The builder is sized exactly: each category's length plus one for its newline, so "Cafe"
        // and "Bar" give 5 + 4 = 9.
        int categoryLength = 0;
        for (int i = 0; i < l; i++) {
            categoryLength += categories[i].length() + 1;
        }
        StringBuilder builder = new StringBuilder(categoryLength);
        for (int i = 0; i < l; i++) {
            builder.append(categories[i]);
            builder.append('\n');
        }
        address.setText(builder);

        // GONE rather than INVISIBLE, so an entry without a title takes no icon space.
        if (TextUtils.isEmpty(part.title)) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            glide.load(part.title).dontTransform().dontAnimate().override(iconDimen, iconDimen).into(icon);
        }
    }
}
