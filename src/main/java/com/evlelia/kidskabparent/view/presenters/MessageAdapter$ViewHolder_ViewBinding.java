/*
 * Wires the five views of a MessageAdapter.ViewHolder in a message_row item to its fields, and
 * nulls them when unbound. It uses the same optional lookups and the same one-time unbind as the
 * menu row binding.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // onBindViewHolder calls methods on all five fields, so each id here must exist in
    // message_row; the optional lookup would otherwise leave that field null.
    target.mUserImage = Utils.findOptionalViewAsType(source, R.id.userImage, "field 'mUserImage'", CircleImageView.class);
    target.getmNotificationText = Utils.findOptionalViewAsType(source, R.id.noti_text, "field 'getmNotificationText'", CommonTextMedium.class);
    target.mDateTime = Utils.findOptionalViewAsType(source, R.id.noti_date, "field 'mDateTime'", CommonTextLight.class);
    target.mMessageLayout = Utils.findOptionalViewAsType(source, R.id.msg_layout, "field 'mMessageLayout'", LinearLayoutCompat.class);
    target.mMessage = Utils.findOptionalViewAsType(source, R.id.last_msg, "field 'mMessage'", CommonTextLight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw.
    this.target = null;

    target.mUserImage = null;
    target.getmNotificationText = null;
    target.mDateTime = null;
    target.mMessageLayout = null;
    target.mMessage = null;
  }
}
