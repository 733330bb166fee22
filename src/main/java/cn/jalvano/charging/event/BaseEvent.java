package cn.jalvano.charging.event;

/**
 * The type of the events the screens receive on the EventBus (MBaseActivity subscribes to it).
 */
public class BaseEvent {
}
