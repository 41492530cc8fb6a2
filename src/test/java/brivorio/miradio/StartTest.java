/*
 * Checks two facts about the environment: under Robolectric the manifest's Application is
 * SesionApp, and JavaVersion.javaMajorVersion equals the running JVM's feature release number,
 * e.g. 17 on Java 17.
 */
package brivorio.miradio;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.JavaVersion;
import brivorio.miradio.global.SesionApp;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theManifestStartsTheSessionApplication() {
        assertEquals(SesionApp.class, RuntimeEnvironment.getApplication().getClass());
    }

    @Test
    public void javaVersionReadsTheRunningMajorVersion() {
        assertEquals(Runtime.version().feature(), JavaVersion.javaMajorVersion);
    }
}
