package com.dorrano.social.sgdp;

public  enum NetUtil$RemotingMethod {
	   GET, POST, SFS,
}
