/*
 * Listener for DownloadTester's host lookup, where only completion does anything. If the app may
 * use the network and a network is available, it then starts a download speed test that reports to
 * a SpeedTestCallback; cancel and exception are ignored.
 */
package com.dorrano.analytic;

import com.dorrano.analytic.utils.DownloadTester;
import com.dorrano.analytic.utils.Xutils;

class DownloadSpeedListener implements DownloadTester.GetHostListener
{

	final CloudAnalytic analytic;
	
	DownloadSpeedListener(CloudAnalytic analytic){
		
		this.analytic=analytic;
		
	}
	
			@Override
			public void onCancel() {

			}

			@Override
			public void onComplete() {
				if (Xutils.isAppNetworkPermit(analytic.context) && Xutils.isNetworkAvailable(analytic.context)){
					DownloadTester.getInstance().getDownloadSpeed(new SpeedTestCallback(analytic));
				}

			}

			@Override
			public void onException(Exception e) {

			}
		};
