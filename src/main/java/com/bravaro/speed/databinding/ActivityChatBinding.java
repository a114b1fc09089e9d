/*
 * Binds the activity_chat layout to typed references for its chat views: containers, an image, a
 * message EditText, a name label, a RecyclerView, a send image and a timer label. inflate creates
 * the tree and delegates to bind, which resolves nine child ids in a fixed order and only then
 * builds the object, casting the root to LinearLayout. Fields are public and final, so the same
 * views stay reachable for the life of the binding.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;

public final class ActivityChatBinding implements ViewBinding {
    public final LinearLayout chatLayout;
    public final ImageView image;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout5;
    public final EditText messageBox;
    public final TextView name;
    public final RecyclerView recyclerChat;
    private final LinearLayout rootView;
    public final ImageView send;
    public final TextView timerChat;

    /**
     * Parameter names do not line up with fields: linearLayout5 is stored in field linearLayout
     * and linearLayout6 in field linearLayout5. Argument order, not naming, decides the mapping.
     */
    private ActivityChatBinding(LinearLayout linearLayout3, LinearLayout linearLayout4, ImageView imageView, LinearLayout linearLayout5, LinearLayout linearLayout6, EditText editText, TextView textView, RecyclerView recyclerView, ImageView imageView2, TextView textView2) {
        this.rootView = linearLayout3;
        this.chatLayout = linearLayout4;
        this.image = imageView;
        this.linearLayout = linearLayout5;
        this.linearLayout5 = linearLayout6;
        this.messageBox = editText;
        this.name = textView;
        this.recyclerChat = recyclerView;
        this.send = imageView2;
        this.timerChat = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityChatBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true, the inflated root is added to viewGroup after inflation, and a null viewGroup
     * with z true throws at addView.
     */
    public static ActivityChatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_chat, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup first stores its id in i. A null result skips the rest of the nested checks and
     * reaches the throw, whose message uses getResourceName(i). For example, if message_box is
     * missing, i was last set to R.id.message_box, so that name is reported and name,
     * recyclerChat, send and timerChat are never looked up.
     */
    public static ActivityChatBinding bind(View view) {
        int i = R.id.chatLayout;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.chatLayout);
        if (linearLayout != null) {
            i = com.airbnb.lottie.R.id.image;
            ImageView imageView = (ImageView) view.findViewById(com.airbnb.lottie.R.id.image);
            if (imageView != null) {
                i = R.id.linearLayout;
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.linearLayout);
                if (linearLayout2 != null) {
                    i = R.id.linearLayout5;
                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.linearLayout5);
                    if (linearLayout3 != null) {
                        i = R.id.message_box;
                        EditText editText = (EditText) view.findViewById(R.id.message_box);
                        if (editText != null) {
                            i = R.id.name;
                            TextView textView = (TextView) view.findViewById(R.id.name);
                            if (textView != null) {
                                i = R.id.recyclerChat;
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerChat);
                                if (recyclerView != null) {
                                    i = R.id.send;
                                    ImageView imageView2 = (ImageView) view.findViewById(R.id.send);
                                    if (imageView2 != null) {
                                        i = R.id.timerChat;
                                        TextView textView2 = (TextView) view.findViewById(R.id.timerChat);
                                        if (textView2 != null) {
                                            // The root cast happens only after every child is
                                            // found, so a root that is not a LinearLayout fails
                                            // with ClassCastException rather than the missing-view
                                            // message.
                                            return new ActivityChatBinding((LinearLayout) view, linearLayout, imageView, linearLayout2, linearLayout3, editText, textView, recyclerView, imageView2, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
