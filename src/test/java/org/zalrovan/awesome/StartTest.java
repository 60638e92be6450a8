package org.zalrovan.awesome;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTestBase
{
    @Test
    public void startupOnTheStandInConfigReachesAdNetworksReady() throws Exception
    {
        launch();
        startup();

        assertTrue(game().contains("adNetworksReady null"));
    }
}
