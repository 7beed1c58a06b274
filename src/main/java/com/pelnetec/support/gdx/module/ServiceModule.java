package com.pelnetec.support.gdx.module;

/**
 * Holder of the shared modules that services are built on.
 */
public class ServiceModule {

    public final AssetModule assets;
    public final ConfigModule config;

    public ServiceModule(AssetModule assets, ConfigModule config) {
        this.assets = assets;
        this.config = config;
    }
}
