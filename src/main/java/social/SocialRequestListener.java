/*
 * Handles the results of every request issued from SocialRequests by checking the response's
 * runtime type. Cancel and exception only print a message.
 */
package social;

import com.dorrano.social.SocialContainer.XRequestListener;
import com.dorrano.social.services.UserInfo;

import java.util.List;

public class SocialRequestListener implements XRequestListener{

	@Override
	public void onComplete(Object response) {
		if (response instanceof String) {

		}else if(response instanceof UserInfo){
			UserInfo i=(UserInfo) response;
		}else if(response instanceof List){
			List list=(List) response;
			for(int i=0;i<list.size();i++){
			}
		}else{
			
			// Responses that are not a String, UserInfo or List are printed here; a null response
			// also reaches this branch and throws NullPointerException on toString.
			System.out.println("Error "+response.toString());
		}
	}

	@Override
	public void onCancel() {
		System.out.println("GDPRequestListener 取消");
	}

	@Override
	public void onException(Exception exception) {
		System.out.println("GDPRequestListener 出错");
	}
}
