// Stand-in for the ad SDK's constants: the ad service is not rebuilt here (see README).
package org.jeopardize.kinship.consts;

public interface IAdConst {
    String AD_POS_REWARD_IN = "reward_in";
}
