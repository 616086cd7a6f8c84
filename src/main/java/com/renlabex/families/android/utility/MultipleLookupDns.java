/*
 * Resolves host names for OkHttp, trying the platform resolver first and falling back to dnsjava.
 * On the first fallback, init installs an ExtendedResolver over four fixed public server addresses
 * as dnsjava's default, using double-checked locking on a volatile flag so setup runs at most once
 * per process. Address.getAllByName then resolves through that default; if it also fails, the
 * exception is logged and rethrown to OkHttp.
 */
package com.renlabex.families.android.utility;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

import org.xbill.DNS.Address;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;

import timber.log.Timber;

/**
 * A custom DNS resolver that first tries the system lookup and, if that fails,
 * falls back to dnsjava querying a set of public DNS servers.
 */
public final class MultipleLookupDns implements Dns {
  private volatile static boolean initialized = false;

  private static void init() {
    if (!initialized) {
      synchronized(MultipleLookupDns.class) {
        if (!initialized) {
          // The flag is set before setup is tried, so a failed resolver construction is not
          // retried and dnsjava keeps its previous default.
          initialized = true;
          try {
            SimpleResolver googleResolver = new SimpleResolver("8.8.8.8");
            SimpleResolver googleSecondaryResolver = new SimpleResolver("8.8.4.4");
            SimpleResolver cloudflareResolver = new SimpleResolver("1.1.1.1");
            SimpleResolver openDNSResolver = new SimpleResolver("208.67.222.222");
            Lookup.setDefaultResolver(new ExtendedResolver(new Resolver[]{googleResolver, googleSecondaryResolver, cloudflareResolver, openDNSResolver}));
          } catch (UnknownHostException e) {
            Timber.e(e, "Couldn't initialize custom resolvers");
          }
        }
      }
    }
  }

  // Constructor
  public MultipleLookupDns() {}

  @Override
  public List<InetAddress> lookup(String hostname) throws UnknownHostException {
    List<InetAddress> addresses;

    try {
      // A successful system lookup returns at once; only UnknownHostException leads to the
      // fallback, other exceptions propagate.
      return Dns.SYSTEM.lookup(hostname);
    } catch (UnknownHostException exception) {
      // Try the next method after logging the exception
      Timber.e(exception, "Failed to resolve hostname (SYSTEM): " + hostname);
    }

    init();
    try {
      addresses = Arrays.asList(Address.getAllByName(hostname));
      return addresses;
    } catch (UnknownHostException exception) {
      Timber.e(exception, "Failed to resolve hostname (xbill): " + hostname);
      throw exception;
    }
  }
}
