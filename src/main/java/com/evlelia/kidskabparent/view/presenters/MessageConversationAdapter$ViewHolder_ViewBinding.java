/*
 * Wires the message text, time and avatar views of a MessageConversationAdapter.ViewHolder to its
 * fields, and clears them on unbind. Both row layouts the adapter inflates are looked up by the
 * same three ids. Each layout must therefore define from_message, from_time and
 * from_usr_profile_image, or the optional lookup leaves that field null.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageConversationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageConversationAdapter.ViewHolder target;

  @UiThread
  public MessageConversationAdapter$ViewHolder_ViewBinding(MessageConversationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.message = Utils.findOptionalViewAsType(source, R.id.from_message, "field 'message'", CommonTextLight.class);
    target.time = Utils.findOptionalViewAsType(source, R.id.from_time, "field 'time'", CommonTextLight.class);
    target.profileImage = Utils.findOptionalViewAsType(source, R.id.from_usr_profile_image, "field 'profileImage'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageConversationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.message = null;
    target.time = null;
    target.profileImage = null;
  }
}
