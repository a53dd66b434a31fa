package app.push.bridge;

import analytics.event.base.Options;

public class PushOptions extends Options {
}
