package brivorio.miradio.global;

import android.app.Application;

/**
 * Aplicación: guarda el estado de la sesión que comparten las actividades y el servicio del
 * reproductor mientras vive el proceso.
 */
public class SesionApp extends Application {

    // Temporizador de apagado automático
    public boolean sleepTimerActive;
    /**
     * Like every field here, these start at 0 or false in each new process and are lost when it
     * ends; nothing is saved.
     */
    public long sleepTimerDurationMillis;
    public long sleepTimerEndMillis;

    // Notificación del reproductor visible
    public boolean notificationVisible;

    // Los favoritos han cambiado desde la sesión multimedia
    public boolean favoritesChanged;

    // Tema aplicado por la última actividad creada
    public int themeId;

    // Valoración ya gestionada y página restaurada en esta sesión
    public boolean ratingHandled;
    /**
     * Both start false again whenever the process is recreated.
     */
    public boolean pageRestored;

    // Índice elegido en el selector del modo fútbol
    public int footballModeIndex;
}
