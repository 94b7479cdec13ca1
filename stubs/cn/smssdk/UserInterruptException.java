// Stand-in for Mob's SMSSDK UserInterruptException (cn.smssdk): the type the app tests event data against.
package cn.smssdk;

public class UserInterruptException extends Exception {
}
