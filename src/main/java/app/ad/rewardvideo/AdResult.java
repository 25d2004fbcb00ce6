package app.ad.rewardvideo;

/**
 * How a reward ad ended: whether it played and whether the reward was earned.
 */
public class AdResult {
    /**
     * Public and mutable; the getters only read these fields.
     */
    public boolean success;
    public boolean rewarded;

    public AdResult(boolean success, boolean rewarded) {
        this.success = success;
        this.rewarded = rewarded;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRewarded() {
        return rewarded;
    }
}
