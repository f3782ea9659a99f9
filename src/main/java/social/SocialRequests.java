/*
 * Provides static wrappers over SocialContainer.instance() that load the friends list, post a feed
 * item, load the current user profile and send a message. Each call passes a new
 * SocialRequestListener, so outcomes go to that listener's handling. The int argument of each
 * method is forwarded unchanged as the container call's last parameter.
 */
package social;

import com.dorrano.social.SocialContainer;
import com.dorrano.social.services.FeedObject;
import com.dorrano.social.services.MessageObject;

public class SocialRequests {

	public static void loadFriendsList(int friendType){
		SocialContainer.instance().getFriendsListInfo(new SocialRequestListener(), friendType);
	}
	/**
	 * activityId becomes the feed's message, while the title and description parameters are fixed
	 * strings.
	 */
	public static void postFeedItem(int feedType,String feedId,String messageId,String activityId){
		FeedObject obj=new FeedObject();
		obj.setTitleParams(new String[]{"龙之国度"});
		obj.setDescriptionParams(new String[]{"龙之国度内容"});
		obj.setFeedId(feedId);
		obj.setMessage(activityId);
		SocialContainer.instance().postFeed(messageId,obj,new SocialRequestListener() , feedType);
	}
	public static void loadCurrentUserProfile(int profileType){
		SocialContainer.instance().getCurrentUserProfile(new SocialRequestListener(), profileType);
	}
	/**
	 * messageIds is passed to sendMessage as its first argument, separately from the messageId set
	 * on the message object.
	 */
	public static void sendMessageItem(int messageAction,String messageId,String messageIds,String message){
		MessageObject m=new MessageObject();
		m.setMessage(message);
		m.setMessageId(messageId);
		SocialContainer.instance().sendMessage(messageIds, m, new SocialRequestListener(), messageAction);
	}
}
