/*
 * Lists roaming notices, each with three int ids, a priority, a dismissible flag and a sixth int.
 * The sixth int is 0 for every non-dismissible entry and non-zero for the two dismissible ones.
 * Only the priority has a getter.
 */
package unnamed;

public enum RoamingNotice {
	
	OFFER(2131165363, 2131165364, 2131165365, 1, true,
			2131165366),
    LOSS_OF_SPEED(2131165371, 2131165372,
    		2131165373, 3, false, 0),
	UPDATE_AVAILABLE(2131165374, 2131165375,
			2131165376, 4, false, 0),
			
	ENABLE_DATA_ROAMING(2131165377, 
	        2131165378, 2131165379, 1, false, 0),
	EXPIRY(2131165367, 2131165368,
			2131165369, 1, true, 2131165370), 
	EIGHTY_PERCENT(2131165380, 2131165381,
			2131165382, 1, false, 0);

	private int titleRes;

	private int messageRes;

	private int iconRes;

	private int priority;

	private boolean dismissible;

	private int actionLabelRes;

    RoamingNotice(int titleRes, int messageRes, int iconRes, int priority, boolean dismissible, int actionLabelRes) {
		this.titleRes = titleRes;
		this.messageRes = messageRes;
		this.iconRes = iconRes;
		this.priority = priority;
		this.dismissible = dismissible;
		this.actionLabelRes = actionLabelRes;
	}

	/**
	 * The shown priorities are 1, 3 and 4. Four notices share priority 1, so priority alone does
	 * not order them.
	 */
	public final int getPriority()
	{
	    return priority;
	}
}
