package com.ak.torch.shell.base;

/** Stand-in for the Torch ad SDK: an ad space id. */
public class TorchAdSpace {
    private final String adSpaceId;

    public TorchAdSpace(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public String getAdSpaceId() {
        return adSpaceId;
    }
}
