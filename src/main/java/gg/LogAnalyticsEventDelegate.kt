package gg

typealias LogAnalyticsEventDelegate = analytics.LogAnalyticsEventDelegate
