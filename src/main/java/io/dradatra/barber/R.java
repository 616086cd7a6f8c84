package io.dradatra.barber;

public final class R {

  private R() {
  }
}
