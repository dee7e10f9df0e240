/*
 * Builds the sliding-pane menu from the shared list in PushApplication.data, inflating one row per
 * item and wiring its button to an action picked by the item's type. Clicks act through the host,
 * which must be MainActivity because every handler casts to it: types 1 to 5 load a URL in the
 * content fragment, dial, share, open a chat URI or compose an SMS, and then close the pane. Flags
 * in the same data object decide whether the bottom bar shows, whether rows get numbered icons and
 * whether a red marker shows while a row is pressed.
 */
package com.evtatec.project.app322;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evtatec.project.model.LeftItem;
import com.evtatec.project.push.PushApplication;

/**
 * The fragment handles clicks of the three bottom buttons itself, while each item row gets its own
 * anonymous listener.
 */
public class MenuFragment extends Fragment implements OnClickListener {
	/**
	 * This holds the inflated root so getCurrentView can return it; it stays null until
	 * onCreateView has run.
	 */
	private View currentView;
	private LinearLayout layout;
	private LinearLayout bottomLayout;
	private Button bottom1;
	private Button bottom2;
	private Button bottom3;

	public View getCurrentView() {
		return currentView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		currentView = inflater.inflate(R.layout.slidingpane_menu_layout,
				container, false);
		layout = (LinearLayout) currentView.findViewById(R.id.menu_layout);
		bottomLayout = (LinearLayout) currentView.findViewById(R.id.menu_bottom);
		bottom1 = (Button) currentView.findViewById(R.id.bottom_01);
		bottom2 = (Button) currentView.findViewById(R.id.bottom_02);
		bottom3 = (Button) currentView.findViewById(R.id.bottom_03);
		bottom1.setOnClickListener(this);
		bottom2.setOnClickListener(this);
		bottom3.setOnClickListener(this);
		// The bottom bar is made visible only when getBottom() returns 1; any other value leaves
		// it as the layout declares it.
		if (PushApplication.data.getBottom() == 1) {
			bottomLayout.setVisibility(View.VISIBLE);
		}
		// Rows are added in list order, and the index also picks the icon: the first item (i = 0)
		// looks up drawable "icon_1", the third looks up "icon_3".
		for (int i = 0; i < PushApplication.data.getItems().size(); i++) {
			final LeftItem item = PushApplication.data.getItems().get(i);
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.left_item, null);
			Button button = (Button) view.findViewById(R.id.bt);
			// itemRed is final so the touch listener below can reach this row's marker.
			final View itemRed = view.findViewById(R.id.item_red);
			button.setText(item.getName());
			if (PushApplication.data.getShowPic() == 1) {
				int ex =  (i+1);
				setLeftDraw(getResources().getIdentifier("icon_"+ex, "drawable", getActivity()
						.getPackageName()), button);
			}
			if (PushApplication.data.getShowFlag() == 1) {
				// Returning false leaves the touch unconsumed, so the click listener below still
				// fires; the marker shows on ACTION_DOWN and hides on UP or CANCEL.
				button.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							itemRed.setVisibility(View.VISIBLE);
						}
						if (event.getAction() == MotionEvent.ACTION_UP
								|| event.getAction() == MotionEvent.ACTION_CANCEL) {
							itemRed.setVisibility(View.GONE);
						}
						return false;
					}
				});
			}
			// The item's type chooses the action, and the url field's meaning depends on it; a
			// type outside 1 to 5 does nothing and leaves the pane open.
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (item.getType() == 1) {
						toSecond(item.getUrl());
						((MainActivity) getActivity()).getSlidingPaneLayout()
								.closePane();
					} else if (item.getType() == 2) {
						// ACTION_DIAL opens the dialer with the number filled in rather than
						// placing the call.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri
								.parse("tel:" + item.getUrl()));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						((MainActivity) getActivity()).getSlidingPaneLayout()
								.closePane();
					} else if (item.getType() == 3) {
						// The share URL and text are read from the content fragment at click time,
						// so they follow whatever page it currently holds.
						new ShareUtil(getActivity()).showShare(((MainActivity) getActivity())
								.getContentFragment().getShareUrl(),
								((MainActivity) getActivity())
										.getContentFragment().getShareContent());
						((MainActivity) getActivity()).getSlidingPaneLayout()
								.closePane();
					} else if (item.getType() == 4) {
						// Here the url field carries the id appended to the chat URI; if no app
						// handles it, the exception is printed and the pane still closes.
						String url = "mqqwpa://im/chat?chat_type=wpa&uin="
								+ item.getUrl();
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse(url)));
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
						((MainActivity) getActivity()).getSlidingPaneLayout()
								.closePane();
					} else if (item.getType() == 5) {
						// The smsto URI has no recipient, so the user picks one, and the item's
						// url field becomes the message body.
						Uri smsToUri = Uri.parse("smsto:");
						Intent intent = new Intent(Intent.ACTION_SENDTO,
								smsToUri);
						intent.putExtra("sms_body", item.getUrl());
						startActivity(intent);
						((MainActivity) getActivity()).getSlidingPaneLayout()
								.closePane();
					}
				}
			});
			layout.addView(view);
		}
		return currentView;
	}

	/**
	 * This loads the URL into MainActivity's content fragment instead of opening a new screen.
	 */
	private void toSecond(String url) {
		((MainActivity) getActivity()).getContentFragment().loadUrl(url);
	}

	@SuppressWarnings("deprecation")
	private void setLeftDraw(int resource, Button button) {
		Drawable drawable = getResources().getDrawable(resource);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		button.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	public void onClick(View view) {
		// The bottom buttons load fixed URLs from string resources and, unlike item rows, leave
		// the pane open.
		switch (view.getId()) {
		case R.id.bottom_01:
			toSecond(getResources().getString(R.string.left_bottom_url1));
			break;
		case R.id.bottom_02:
			toSecond(getResources().getString(R.string.left_bottom_url2));
			break;
		case R.id.bottom_03:
			toSecond(getResources().getString(R.string.left_bottom_url3));
			break;
		default:
			break;
		}
	}
}
