/*
 * Stand-in for the host IDE's deployment-descriptor editor: a failure to deploy.
 */
package oracle.jdeveloper.deploy;

public class DeployException extends Exception
{
}
