/*
 * Stores a logged-in user's numeric id; its non-static inner user class pairs an id with a name.
 */
package com.dorrano.social.services;

public class SocialPeople {
	
	private int LoginedUserId;
	private String LoginedUsername;

	public class user {
		public int user_id;
        public String user_name;
	}

	public int getLoginedUserId() {
		return LoginedUserId;
	}
	public void setLoginedUserId(int userId) {
		this.LoginedUserId = userId;
	}

}
