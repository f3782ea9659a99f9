/*
 * Plain class holding JUnit-style lifecycle and test methods. The static setUpBeforeClass and
 * tearDownAfterClass hooks and the instance setUp and tearDown hooks have empty bodies, and each
 * test method calls Assert.fail, which throws AssertionError with the given message.
 */
package com.dorrano.unittest;

import org.junit.Assert;

public class TestUnit {

	/**
	 * Empty static hook, so nothing is prepared or shared across test methods.
	 */
	public static void setUpBeforeClass() {
	}

	public static void tearDownAfterClass() {
	}

	/**
	 * Empty per-test hook, so each test method runs with no prepared state.
	 */
	public void setUp() {
	}

	public void tearDown() {
	}

	/**
	 * Assert.fail throws at once, so no statement placed after it in this method would run.
	 */
	public void testInstance() {
		Assert.fail("Not yet implemented");
	}

	public void testOnCreate() {
		Assert.fail("Not yet implemented");
	}

	public void testOnFinish() {
		Assert.fail("Not yet implemented");
	}

	public void testOnPause() {
		Assert.fail("Not yet implemented");
	}

	public void testOnResume() {
		Assert.fail("Not yet implemented");
	}

	public void testOnStart() {
		Assert.fail("Not yet implemented");
	}

	
	public void testSendVisitAndQuitOutside() {
		Assert.fail("Not yet implemented");
	}

	public void testSetDefaultCount() {
		Assert.fail("Not yet implemented");
	}

	public void testSetDefaultTimeCache() {
		Assert.fail("Not yet implemented");
	}

	public void testSetReportPolicy() {
		Assert.fail("Not yet implemented");
	}

	public void testSetReportUid() {
		Assert.fail("Not yet implemented");
	}


	public void testTrackBuyService() {
		Assert.fail("Not yet implemented");
	}

	public void testTrackEvent() {
		Assert.fail("Not yet implemented");
	}


	public void testTrackHeartBeat() {
		Assert.fail("Not yet implemented");
	}

	public void testTrackNetworkSpeed() {
		Assert.fail("Not yet implemented");
	}

	public void testTrackPageview() {
		Assert.fail("Not yet implemented");
	}


	public void testTrackTutorialService() {
		Assert.fail("Not yet implemented");
	}


	public void testTrackUserEvent() {
		Assert.fail("Not yet implemented");
	}

}
