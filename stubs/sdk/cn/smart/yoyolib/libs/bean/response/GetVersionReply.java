// Stand-in for cn.smart.yoyolib.libs.bean.response.GetVersionReply (yoyo AI-scale SDK, not served on Maven
// Central): the version answer of the recognition engine.
package cn.smart.yoyolib.libs.bean.response;

public class GetVersionReply {

    private String machineVersion;

    public String getMachineVersion() {
        return machineVersion;
    }

    public void setMachineVersion(String machineVersion) {
        this.machineVersion = machineVersion;
    }
}
