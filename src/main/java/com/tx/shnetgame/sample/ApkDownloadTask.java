/*
 * Downloads a plugin APK on a worker thread and brings the install activity to its end. formalEnv
 * picks which of two files to fetch. A non-null download is copied to storage and, if the copy
 * succeeds, installed. Every path cancels the activity's connection dialog and finishes the
 * activity. Both failure paths first set a RESULT_OK result with pay_state 10 and empty game_uid
 * and game_sid.
 */
package com.tx.shnetgame.sample;

import android.content.Intent;

class ApkDownloadTask implements Runnable {

	final TxNetGameManager manager;
	
	ApkDownloadTask(TxNetGameManager manager){
		
		this.manager=manager;
	}
	
      @Override
      public void run() {

      
        byte[] byApk=null;
        if(manager.formalEnv)
        {  
        	System.out.println("[debug info]: downlad formal apk");
        	byApk = manager.downLoadFile("http://res.games.example:8899/resource/android_plugin/TxShNetGameManager.apk");
        }
        else
        {
        	System.out.println("[debug info]: downlad test apk");
        	byApk = manager.downLoadFile("http://res.games.example:8899/resource/android_plugin/TxShNetGameManagerTest.apk");
        }
        // A null array means the download failed, and it takes the same result path as a failed
        // copy.
        if (byApk != null) {
                if (manager.copyApkToSd(byApk)) {
                    //安装
                    TxNetGameManager.installactivity.connectionDialog.cancel();
                    manager.installApk();
                    TxNetGameManager.installactivity.finish();
                }
                else
                {
                	//下载失败
                	TxNetGameManager.installactivity.connectionDialog.cancel();
                	Intent i = new Intent();
        			i.putExtra("pay_state", 10);
        			i.putExtra("game_uid", "");
        			i.putExtra("game_sid", "");
        			TxNetGameManager.installactivity.setResult(android.app.Activity.RESULT_OK, i);
        			TxNetGameManager.installactivity.finish();
                }
            }
            else
            {
            	//下载失败
            	TxNetGameManager.installactivity.connectionDialog.cancel();
            	Intent i = new Intent();
    			i.putExtra("pay_state", 10);
    			i.putExtra("game_uid", "");
    			i.putExtra("game_sid", "");
    			TxNetGameManager.installactivity.setResult(android.app.Activity.RESULT_OK, i);
    			TxNetGameManager.installactivity.finish();
            }
    }
 }
