/*
 * Timer task that ticks the promo screen, fills any empty banner slot with the default banner, and
 * asks for fresh banners every 25th run.
 */
package MelnoVio;

import java.util.TimerTask;

final class PromoTickTask extends TimerTask {
	private PromoScreen promo;
	private int tickCount;

	public PromoTickTask(PromoScreen promo){
		this.promo = promo;
		tickCount = 1;
	}

	public final void run(){

		promo.tick();

		if(PromoScreen.topBanner == null){
			PromoScreen.topBanner = promo.defaultBanner;
			PromoScreen.topBannerUrl = "http://www.bluefingames.example/";
		}

		if(PromoScreen.bottomBanner == null){
			PromoScreen.bottomBanner = promo.defaultBanner;
			PromoScreen.bottomBannerUrl = "http://www.bluefingames.example/";
		}

		// tickCount starts at 1 and is set back to 0 and then raised to 1, so requests happen on
		// runs 25, 50, 75 and so on.
		if (tickCount % 25 == 0) {
			promo.requestBanners();
			tickCount = 0;
		}
		++tickCount;
	}
}
