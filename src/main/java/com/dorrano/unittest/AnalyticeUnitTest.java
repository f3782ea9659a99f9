/*
 * Android test case for analytics calls. Before each test method, setUp runs the base setup first
 * and then stores the test context, cast to Activity, in the activity field, so every test starts
 * with a newly assigned reference.
 */
package com.dorrano.unittest;

import android.app.Activity;
import android.test.AndroidTestCase;

public class AnalyticeUnitTest extends AndroidTestCase {
	
	Activity activity = null;
	
	public void setUp () throws Exception
	{
		super.setUp();
		
		// The cast throws ClassCastException if the supplied context is not an Activity, which
		// aborts setUp and so fails that test.
		activity = (Activity)this.getContext();
		
	}

	public void testAndroidTestCaseSetupProperly() {
		super.testAndroidTestCaseSetupProperly();
	}


	public void testOnCreate() {
		fail("Not yet implemented");
		
	}

	public void testOnFinish() {
		fail("Not yet implemented");
	}

	public void testSendVisitAndQuitOutside() {
		fail("Not yet implemented");
	}

	public void testSetDefaultCount() {
		fail("Not yet implemented");
	}

	public void testSetReportPolicy() {
		fail("Not yet implemented");
	}

	public void testSetReportUid() {
		fail("Not yet implemented");
	}

	public void testTrackBuyService() {
		fail("Not yet implemented");
	}

	public void testTrackEvent() {
		fail("Not yet implemented");
	}


	public void testTrackHeartBeat() {
		fail("Not yet implemented");
	}

	public void testTrackNetworkSpeed() {
		fail("Not yet implemented");
	}

	public void testTrackPageview() {
		fail("Not yet implemented");
	}


	public void testTrackTutorialService() {
		fail("Not yet implemented");
	}


	public void testTrackUserEvent() {
		fail("Not yet implemented");
	}

}
