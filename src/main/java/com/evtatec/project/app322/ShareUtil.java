/*
 * Wraps the ShareSDK one-key share panel: it initialises the SDK, fills the title and site from
 * the app name and the link fields from the given URL, and shows the panel from the stored
 * context.
 */
package com.evtatec.project.app322;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareUtil {
	private Context context;

	public ShareUtil(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * @param shareUrl
	 *            分享Url
	 * @param shareContent
	 *            分享内容
	 */
	public void showShare(String shareUrl,String shareContent) {
		ShareSDK.initSDK(context);
		// The shared text appends the URL straight after the content with no separator, so "Hi"
		// and "u" give "Hiu".
		OnekeyShare oks = new OnekeyShare();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.icon_notify,
				context.getString(R.string.app_name));

		// title标题
		oks.setTitle(context.getString(R.string.app_name));
		// titleUrl是标题的网络链接
		oks.setTitleUrl(shareUrl);
		// text是分享文本
		oks.setText(shareContent + shareUrl);
		// 图片地址不为空时才设置
		if (!context.getResources().getString(R.string.share_image_url)
				.equals("")) {
			oks.setImageUrl(context.getResources().getString(
					R.string.share_image_url));
		}
		oks.setUrl(shareUrl);
		// site是分享此内容的网站名称
		oks.setSite(context.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(shareUrl);

		// 启动分享GUI
		oks.show(context);
	}
}
