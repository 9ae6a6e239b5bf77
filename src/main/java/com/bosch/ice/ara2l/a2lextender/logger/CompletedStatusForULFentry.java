/*
 * Pairs each of the two run outcomes with its display text, which getCompletedStatusForULFentry
 * returns.
 */
package com.bosch.ice.ara2l.a2lextender.logger;

public enum CompletedStatusForULFentry
{
	COMPLETED("Completed"),
    FAILED("Failed");
    
	private final String completedStatus;
	
	private CompletedStatusForULFentry(String CompletedStatus){
		this.completedStatus = CompletedStatus;
	}
	
	public String getCompletedStatusForULFentry() {
		return completedStatus;
	}
}
