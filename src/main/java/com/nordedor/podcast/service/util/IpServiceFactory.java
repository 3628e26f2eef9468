/*
 * Builds the IpService proxy through ServiceFactory.retrofit. Because IpService gets ".", the URL
 * must end in "/", so a URL ending in /ipAddress/ is requested as /ipAddress/.
 */
package com.nordedor.podcast.service.util;

import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.ServiceFactory;

/** The public IP service, on the system property ip.service.url or else Keys' IP_SERVICE_URL. */
public enum IpServiceFactory {
    IP_SERVICE;

    public Object create() {
        return ServiceFactory.retrofit(System.getProperty("ip.service.url", Keys.SharedPreferenceKeys.IP_SERVICE_URL)).create(IpService.class);
    }
}
