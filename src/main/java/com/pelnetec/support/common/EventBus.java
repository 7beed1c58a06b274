package com.pelnetec.support.common;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Singleton
 * Wraps an otto event bus to simplify usage
 */
public final class EventBus {

  /**
   * The single instance is created lazily on the first register, unregister or post.
   */
  private static EventBus instance = null;

  public Bus bus;

  public EventBus() {
    bus = new Bus(ThreadEnforcer.ANY);
  }

  private static EventBus getInstance() {

    if (instance == null) {
      instance = new EventBus();
    }
    return instance;
  }

  public static void register(Object target) {
    getInstance().bus.register(target);
  }

  /**
   * Exceptions from the bus are printed and swallowed, so unregister never throws to the caller.
   */
  public static void unregister(Object target) {
    try {
      getInstance().bus.unregister(target);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Posting never throws to the caller either.
   */
  public static void post(Object event) {
    try {
      getInstance().bus.post(event);
    }
    catch (Exception e) {
      e.printStackTrace(); // catches any exception thrown while posting on the otto bus
    }
  }
}
