// Stand-in for the ad SDK's ad code config bean.
package tips.youli.bean;

public class AdConfigs {
}
