package ads.loader.core.report;

/** The location a load request may carry. */
public class Check {
}
